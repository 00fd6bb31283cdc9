<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.Printer2_jsp (web.xml) --%>
