<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.InfoPage_jsp (web.xml) --%>
