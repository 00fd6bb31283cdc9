<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.SearchResultsMS_jsp (web.xml) --%>
