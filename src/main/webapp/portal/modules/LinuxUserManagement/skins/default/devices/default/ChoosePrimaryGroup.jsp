<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.ChoosePrimaryGroup_jsp (web.xml) --%>
