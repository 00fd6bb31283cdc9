<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.SearchQuery_jsp (web.xml) --%>
