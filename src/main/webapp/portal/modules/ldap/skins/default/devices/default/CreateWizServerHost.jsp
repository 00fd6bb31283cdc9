<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.CreateWizServerHost_jsp (web.xml) --%>
