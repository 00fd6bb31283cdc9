<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.SelectedObjectsTitle_jsp (web.xml) --%>
