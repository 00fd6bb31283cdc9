<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.PropertyPage_005fSecurityPolicy_005fClearanceAccess_jsp (web.xml) --%>
