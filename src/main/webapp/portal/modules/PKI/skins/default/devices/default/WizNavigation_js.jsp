<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizNavigation_005fjs_jsp (web.xml) --%>
