<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.SelectedObjectsButtons_jsp (web.xml) --%>
