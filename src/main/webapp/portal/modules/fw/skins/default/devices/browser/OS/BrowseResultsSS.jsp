<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.BrowseResultsSS_jsp (web.xml) --%>
