<%-- compiled page: org.apache.jsp.portal.modules.PS.skins.default_.devices.default_.SelectPart_jsp (web.xml) --%>
