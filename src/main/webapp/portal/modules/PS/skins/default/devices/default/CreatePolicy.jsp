<%-- compiled page: org.apache.jsp.portal.modules.PS.skins.default_.devices.default_.CreatePolicy_jsp (web.xml) --%>
