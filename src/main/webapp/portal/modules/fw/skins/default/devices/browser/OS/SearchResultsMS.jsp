<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.SearchResultsMS_jsp (web.xml) --%>
