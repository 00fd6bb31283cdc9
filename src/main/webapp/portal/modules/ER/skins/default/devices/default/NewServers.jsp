<%-- compiled page: org.apache.jsp.portal.modules.ER.skins.default_.devices.default_.NewServers_jsp (web.xml) --%>
