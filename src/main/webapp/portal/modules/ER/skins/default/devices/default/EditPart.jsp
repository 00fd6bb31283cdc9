<%-- compiled page: org.apache.jsp.portal.modules.ER.skins.default_.devices.default_.EditPart_jsp (web.xml) --%>
