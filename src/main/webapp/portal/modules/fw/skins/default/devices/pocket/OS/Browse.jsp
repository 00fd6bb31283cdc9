<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS.Browse_jsp (web.xml) --%>
