<%-- compiled page: org.apache.jsp.portal.modules.EA.skins.default_.devices.default_.EditPolicy_jsp (web.xml) --%>
