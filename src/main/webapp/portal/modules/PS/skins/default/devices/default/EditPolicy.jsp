<%-- compiled page: org.apache.jsp.portal.modules.PS.skins.default_.devices.default_.EditPolicy_jsp (web.xml) --%>
