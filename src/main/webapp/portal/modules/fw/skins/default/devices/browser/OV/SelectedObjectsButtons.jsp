<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SelectedObjectsButtons_jsp (web.xml) --%>
