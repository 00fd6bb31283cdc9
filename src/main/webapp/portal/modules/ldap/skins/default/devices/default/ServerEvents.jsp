<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ServerEvents_jsp (web.xml) --%>
