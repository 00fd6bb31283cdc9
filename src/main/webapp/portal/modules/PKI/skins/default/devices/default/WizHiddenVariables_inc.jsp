<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizHiddenVariables_005finc_jsp (web.xml) --%>
