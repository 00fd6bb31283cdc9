<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.SearchResultsSS_jsp (web.xml) --%>
