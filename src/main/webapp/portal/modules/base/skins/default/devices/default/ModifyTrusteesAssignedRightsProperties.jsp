<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyTrusteesAssignedRightsProperties_jsp (web.xml) --%>
