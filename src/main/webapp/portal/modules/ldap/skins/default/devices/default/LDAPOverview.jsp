<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.LDAPOverview_jsp (web.xml) --%>
