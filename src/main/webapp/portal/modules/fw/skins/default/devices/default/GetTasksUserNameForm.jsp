<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetTasksUserNameForm_jsp (web.xml) --%>
