<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetCustomTasksFormTask_jsp (web.xml) --%>
