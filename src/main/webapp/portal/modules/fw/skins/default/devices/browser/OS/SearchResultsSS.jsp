<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.SearchResultsSS_jsp (web.xml) --%>
