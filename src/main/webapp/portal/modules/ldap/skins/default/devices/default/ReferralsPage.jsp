<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.ReferralsPage_jsp (web.xml) --%>
