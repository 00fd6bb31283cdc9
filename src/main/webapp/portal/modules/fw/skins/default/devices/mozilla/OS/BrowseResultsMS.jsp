<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.BrowseResultsMS_jsp (web.xml) --%>
