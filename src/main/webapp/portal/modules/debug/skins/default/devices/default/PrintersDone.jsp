<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.PrintersDone_jsp (web.xml) --%>
