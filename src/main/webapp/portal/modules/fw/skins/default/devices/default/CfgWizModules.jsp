<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizModules_jsp (web.xml) --%>
