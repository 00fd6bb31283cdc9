<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.PosixAccount_jsp (web.xml) --%>
