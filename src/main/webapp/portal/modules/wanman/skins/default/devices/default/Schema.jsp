<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.Schema_jsp (web.xml) --%>
