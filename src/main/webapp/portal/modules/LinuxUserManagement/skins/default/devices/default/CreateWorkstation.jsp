<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.CreateWorkstation_jsp (web.xml) --%>
