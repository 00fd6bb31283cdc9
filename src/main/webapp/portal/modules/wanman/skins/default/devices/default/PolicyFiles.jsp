<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.PolicyFiles_jsp (web.xml) --%>
