<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.CreateWizGroupConfig_jsp (web.xml) --%>
