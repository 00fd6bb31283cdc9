<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.ObjectIdPage_jsp (web.xml) --%>
