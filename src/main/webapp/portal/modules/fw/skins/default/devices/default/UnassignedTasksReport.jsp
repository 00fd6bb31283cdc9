<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UnassignedTasksReport_jsp (web.xml) --%>
