<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AssignUsersAndScopes_jsp (web.xml) --%>
