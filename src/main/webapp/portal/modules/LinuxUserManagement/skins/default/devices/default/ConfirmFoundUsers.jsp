<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.ConfirmFoundUsers_jsp (web.xml) --%>
