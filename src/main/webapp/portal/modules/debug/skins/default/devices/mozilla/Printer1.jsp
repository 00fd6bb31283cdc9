<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla.Printer1_jsp (web.xml) --%>
