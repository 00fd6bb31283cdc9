<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizNavigation_jsp (web.xml) --%>
