<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UsersToRoleReport_jsp (web.xml) --%>
