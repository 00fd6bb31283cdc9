<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizProgress_jsp (web.xml) --%>
