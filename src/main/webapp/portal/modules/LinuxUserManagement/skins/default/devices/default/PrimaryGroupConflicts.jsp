<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.PrimaryGroupConflicts_jsp (web.xml) --%>
