<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.CreateCertWizFinishPg_005fjs_jsp (web.xml) --%>
