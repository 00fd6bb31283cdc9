<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.CreateLanArea_jsp (web.xml) --%>
