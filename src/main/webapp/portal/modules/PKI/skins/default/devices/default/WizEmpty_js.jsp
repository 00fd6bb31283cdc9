<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizEmpty_005fjs_jsp (web.xml) --%>
