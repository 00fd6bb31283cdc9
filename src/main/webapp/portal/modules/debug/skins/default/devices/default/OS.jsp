<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.OS_jsp (web.xml) --%>
