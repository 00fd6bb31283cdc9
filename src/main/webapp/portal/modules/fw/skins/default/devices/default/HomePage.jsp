<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.HomePage_jsp (web.xml) --%>
