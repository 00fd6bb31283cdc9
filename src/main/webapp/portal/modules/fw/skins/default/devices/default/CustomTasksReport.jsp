<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CustomTasksReport_jsp (web.xml) --%>
