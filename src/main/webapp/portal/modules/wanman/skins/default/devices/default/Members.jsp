<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.Members_jsp (web.xml) --%>
