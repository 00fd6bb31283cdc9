<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyMemberAssignedRolesGetNamePage_jsp (web.xml) --%>
