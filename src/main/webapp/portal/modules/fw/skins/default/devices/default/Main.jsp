<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Main_jsp (web.xml) --%>
