<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.RightsToOtherObjectsAssignedRightsProperties_jsp (web.xml) --%>
