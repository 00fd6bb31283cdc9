<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.Netaddr_jsp (web.xml) --%>
