<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.ConfirmGroups_jsp (web.xml) --%>
