<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ServerTracingPage_jsp (web.xml) --%>
