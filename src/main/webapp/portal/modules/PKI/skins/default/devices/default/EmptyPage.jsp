<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.EmptyPage_jsp (web.xml) --%>
