<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyMemberAssignedRolesPage_jsp (web.xml) --%>
