<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.browser.TestPage_jsp (web.xml) --%>
