<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizCollectionsToUpdate_jsp (web.xml) --%>
