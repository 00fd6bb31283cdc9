<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetRolesUserNameForm_jsp (web.xml) --%>
