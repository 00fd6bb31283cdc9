<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetUnassignedRolesFormTask_jsp (web.xml) --%>
