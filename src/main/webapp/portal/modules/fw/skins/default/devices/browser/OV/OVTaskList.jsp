<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.OVTaskList_jsp (web.xml) --%>
