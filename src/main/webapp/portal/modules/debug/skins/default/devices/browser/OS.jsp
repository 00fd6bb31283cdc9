<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.browser.OS_jsp (web.xml) --%>
