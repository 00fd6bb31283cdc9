<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetRolesForm_jsp (web.xml) --%>
