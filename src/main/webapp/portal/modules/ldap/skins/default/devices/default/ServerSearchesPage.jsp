<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ServerSearchesPage_jsp (web.xml) --%>
