<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookRole_jsp (web.xml) --%>
