<%-- compiled page: org.apache.jsp.portal.modules.EA.skins.default_.devices.default_.SelectPolicies_jsp (web.xml) --%>
