<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla.LaunchPrinters_jsp (web.xml) --%>
