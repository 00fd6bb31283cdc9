<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.About_jsp (web.xml) --%>
