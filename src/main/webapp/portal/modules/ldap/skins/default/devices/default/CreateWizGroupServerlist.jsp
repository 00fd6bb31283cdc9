<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.CreateWizGroupServerlist_jsp (web.xml) --%>
