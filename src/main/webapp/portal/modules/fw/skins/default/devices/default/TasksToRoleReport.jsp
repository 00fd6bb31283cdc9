<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TasksToRoleReport_jsp (web.xml) --%>
