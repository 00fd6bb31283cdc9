<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.BrowseResultsSS_jsp (web.xml) --%>
