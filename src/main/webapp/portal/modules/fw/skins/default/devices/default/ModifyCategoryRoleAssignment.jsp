<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyCategoryRoleAssignment_jsp (web.xml) --%>
