<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.TreeViewJSON_jsp (web.xml) --%>
