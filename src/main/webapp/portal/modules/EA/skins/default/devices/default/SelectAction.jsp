<%-- compiled page: org.apache.jsp.portal.modules.EA.skins.default_.devices.default_.SelectAction_jsp (web.xml) --%>
