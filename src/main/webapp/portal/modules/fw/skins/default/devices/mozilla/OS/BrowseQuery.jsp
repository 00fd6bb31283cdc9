<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.BrowseQuery_jsp (web.xml) --%>
