<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS.Search_jsp (web.xml) --%>
