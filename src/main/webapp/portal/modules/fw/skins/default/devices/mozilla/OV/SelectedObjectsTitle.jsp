<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SelectedObjectsTitle_jsp (web.xml) --%>
