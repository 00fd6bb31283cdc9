<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CfgWizNothingToDo_jsp (web.xml) --%>
