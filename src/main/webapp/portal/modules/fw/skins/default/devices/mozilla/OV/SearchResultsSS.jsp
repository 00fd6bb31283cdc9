<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SearchResultsSS_jsp (web.xml) --%>
