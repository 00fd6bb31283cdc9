<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.PosixWorkstation_jsp (web.xml) --%>
