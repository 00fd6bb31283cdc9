<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ServerConnectionsPage_jsp (web.xml) --%>
