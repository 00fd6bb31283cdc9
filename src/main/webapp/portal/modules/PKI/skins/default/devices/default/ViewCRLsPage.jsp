<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.ViewCRLsPage_jsp (web.xml) --%>
