<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.BrowseResultsTitleSS_jsp (web.xml) --%>
