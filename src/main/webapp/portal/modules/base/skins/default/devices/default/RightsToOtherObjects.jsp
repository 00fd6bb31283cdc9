<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.RightsToOtherObjects_jsp (web.xml) --%>
