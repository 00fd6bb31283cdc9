<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.BrowseResultsTitleMS_jsp (web.xml) --%>
