<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.CreateCertWizSaveCertPg_005fjs_jsp (web.xml) --%>
