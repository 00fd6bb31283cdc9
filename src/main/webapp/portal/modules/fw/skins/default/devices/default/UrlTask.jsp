<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UrlTask_jsp (web.xml) --%>
