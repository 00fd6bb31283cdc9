<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ServerOverview_jsp (web.xml) --%>
