<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookPage_jsp (web.xml) --%>
