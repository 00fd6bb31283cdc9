<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CrtRole_jsp (web.xml) --%>
