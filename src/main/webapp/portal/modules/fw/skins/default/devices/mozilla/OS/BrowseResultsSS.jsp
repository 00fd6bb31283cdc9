<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.BrowseResultsSS_jsp (web.xml) --%>
