<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetRightsForRoleForm_jsp (web.xml) --%>
