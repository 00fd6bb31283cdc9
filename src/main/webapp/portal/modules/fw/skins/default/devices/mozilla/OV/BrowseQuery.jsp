<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.BrowseQuery_jsp (web.xml) --%>
