<%-- compiled page: org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_.CreateWizObjectInfo_jsp (web.xml) --%>
