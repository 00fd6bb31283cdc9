<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.browser.Printer1_jsp (web.xml) --%>
