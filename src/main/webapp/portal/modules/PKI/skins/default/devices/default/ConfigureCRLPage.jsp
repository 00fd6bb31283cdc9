<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.ConfigureCRLPage_jsp (web.xml) --%>
