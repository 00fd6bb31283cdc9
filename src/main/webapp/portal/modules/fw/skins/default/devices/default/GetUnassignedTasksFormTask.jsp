<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetUnassignedTasksFormTask_jsp (web.xml) --%>
