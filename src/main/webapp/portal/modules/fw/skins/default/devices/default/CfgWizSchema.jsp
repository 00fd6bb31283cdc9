<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizSchema_jsp (web.xml) --%>
