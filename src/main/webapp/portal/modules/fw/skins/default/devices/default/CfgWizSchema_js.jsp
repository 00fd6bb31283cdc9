<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizSchema_005fjs_jsp (web.xml) --%>
