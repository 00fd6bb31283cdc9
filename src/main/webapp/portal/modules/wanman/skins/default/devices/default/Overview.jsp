<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.Overview_jsp (web.xml) --%>
