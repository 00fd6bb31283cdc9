<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.CreateWizClose_jsp (web.xml) --%>
