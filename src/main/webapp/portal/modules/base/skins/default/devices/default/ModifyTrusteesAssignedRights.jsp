<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyTrusteesAssignedRights_jsp (web.xml) --%>
