<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.AuthForm_jsp (web.xml) --%>
