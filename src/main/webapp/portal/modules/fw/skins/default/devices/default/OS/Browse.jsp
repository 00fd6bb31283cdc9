<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS.Browse_jsp (web.xml) --%>
