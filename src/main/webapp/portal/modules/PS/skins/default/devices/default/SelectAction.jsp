<%-- compiled page: org.apache.jsp.portal.modules.PS.skins.default_.devices.default_.SelectAction_jsp (web.xml) --%>
