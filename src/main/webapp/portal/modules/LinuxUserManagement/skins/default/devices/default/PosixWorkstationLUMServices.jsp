<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.PosixWorkstationLUMServices_jsp (web.xml) --%>
