<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.SelectedObjectsTitle_jsp (web.xml) --%>
