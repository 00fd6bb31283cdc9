<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.RightsToOtherObjectsAssignedRights_jsp (web.xml) --%>
