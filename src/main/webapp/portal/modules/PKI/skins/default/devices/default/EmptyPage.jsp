<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Empty_jsp (web.xml), the framework's empty page --%>
