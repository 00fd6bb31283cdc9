<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TasksToUserReport_jsp (web.xml) --%>
