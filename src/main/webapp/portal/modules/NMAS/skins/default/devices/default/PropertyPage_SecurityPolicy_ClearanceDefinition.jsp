<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.PropertyPage_005fSecurityPolicy_005fClearanceDefinition_jsp (web.xml) --%>
