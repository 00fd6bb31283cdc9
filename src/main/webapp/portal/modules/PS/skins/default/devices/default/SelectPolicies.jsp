<%-- compiled page: org.apache.jsp.portal.modules.PS.skins.default_.devices.default_.SelectPolicies_jsp (web.xml) --%>
