<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.BrowseQuery_jsp (web.xml) --%>
