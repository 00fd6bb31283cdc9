<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizMigrateToExistingCollection_jsp (web.xml) --%>
