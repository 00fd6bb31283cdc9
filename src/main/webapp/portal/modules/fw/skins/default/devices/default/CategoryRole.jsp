<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CategoryRole_jsp (web.xml) --%>
