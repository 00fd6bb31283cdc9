<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.AuthFormDisconn_jsp (web.xml) --%>
