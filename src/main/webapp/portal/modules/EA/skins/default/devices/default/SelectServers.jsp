<%-- compiled page: org.apache.jsp.portal.modules.EA.skins.default_.devices.default_.SelectServers_jsp (web.xml) --%>
