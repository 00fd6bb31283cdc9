<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyTaskRoleAssignment_jsp (web.xml) --%>
