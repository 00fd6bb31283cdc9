<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SearchResultsMS_jsp (web.xml) --%>
