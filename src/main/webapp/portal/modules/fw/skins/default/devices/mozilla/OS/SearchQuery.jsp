<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.SearchQuery_jsp (web.xml) --%>
