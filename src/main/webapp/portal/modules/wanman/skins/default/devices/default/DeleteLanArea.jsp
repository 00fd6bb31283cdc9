<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.DeleteLanArea_jsp (web.xml) --%>
