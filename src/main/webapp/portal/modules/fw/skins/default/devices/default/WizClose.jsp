<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizClose_jsp (web.xml) --%>
