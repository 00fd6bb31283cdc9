<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS.Search_jsp (web.xml) --%>
