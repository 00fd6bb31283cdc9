<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizMigrateToNewCollection_jsp (web.xml) --%>
