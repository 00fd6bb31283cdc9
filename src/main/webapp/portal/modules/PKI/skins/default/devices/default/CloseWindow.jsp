<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Close_jsp (web.xml), the framework's page that closes its window --%>
