<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.WizProgress_jsp (web.xml) --%>
