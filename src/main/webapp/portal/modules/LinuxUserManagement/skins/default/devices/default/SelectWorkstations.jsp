<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.SelectWorkstations_jsp (web.xml) --%>
