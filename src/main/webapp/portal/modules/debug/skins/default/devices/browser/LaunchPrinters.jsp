<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.browser.LaunchPrinters_jsp (web.xml) --%>
