<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenMsg_jsp (web.xml) --%>
