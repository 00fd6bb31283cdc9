<%-- compiled page: org.apache.jsp.portal.modules.ER.skins.default_.devices.default_.SelectParts_jsp (web.xml) --%>
