<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.ValidateCertRPC_jsp (web.xml) --%>
