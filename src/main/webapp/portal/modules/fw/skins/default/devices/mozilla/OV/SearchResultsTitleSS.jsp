<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SearchResultsTitleSS_jsp (web.xml) --%>
