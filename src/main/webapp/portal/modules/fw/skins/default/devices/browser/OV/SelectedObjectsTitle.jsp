<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SelectedObjectsTitle_jsp (web.xml) --%>
