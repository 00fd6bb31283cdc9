<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla.OS_jsp (web.xml) --%>
