<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyRoleAssociations_jsp (web.xml) --%>
