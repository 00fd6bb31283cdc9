<%-- compiled page: org.apache.jsp.portal.modules.EA.skins.default_.devices.default_.CreatePolicy_jsp (web.xml) --%>
