<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.DeleteObjects_jsp (web.xml) --%>
