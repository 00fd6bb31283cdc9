<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla.TestPage_jsp (web.xml) --%>
