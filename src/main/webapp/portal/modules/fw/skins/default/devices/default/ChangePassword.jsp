<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ChangePassword_jsp (web.xml) --%>
