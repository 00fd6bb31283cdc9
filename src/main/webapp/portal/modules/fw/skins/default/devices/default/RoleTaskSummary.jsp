<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RoleTaskSummary_jsp (web.xml) --%>
