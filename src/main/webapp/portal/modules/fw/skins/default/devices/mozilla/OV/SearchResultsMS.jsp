<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SearchResultsMS_jsp (web.xml) --%>
