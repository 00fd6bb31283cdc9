<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SearchResultsTitleMS_jsp (web.xml) --%>
