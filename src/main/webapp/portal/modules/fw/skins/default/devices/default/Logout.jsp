<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Logout_jsp (web.xml) --%>
