<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.ViewUserCertificates_jsp (web.xml) --%>
