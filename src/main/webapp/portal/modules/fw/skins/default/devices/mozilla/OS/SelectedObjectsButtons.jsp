<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.SelectedObjectsButtons_jsp (web.xml) --%>
