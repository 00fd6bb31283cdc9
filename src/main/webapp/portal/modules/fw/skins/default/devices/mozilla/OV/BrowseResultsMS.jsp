<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.BrowseResultsMS_jsp (web.xml) --%>
