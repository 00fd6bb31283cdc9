<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.SelectedObjectsButtons_jsp (web.xml) --%>
