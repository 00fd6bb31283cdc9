<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.EnableServicesForLUMGroup_jsp (web.xml) --%>
