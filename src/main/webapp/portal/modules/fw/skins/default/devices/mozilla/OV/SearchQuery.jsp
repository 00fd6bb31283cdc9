<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SearchQuery_jsp (web.xml) --%>
