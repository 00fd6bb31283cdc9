<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetTaskNameForm_jsp (web.xml) --%>
