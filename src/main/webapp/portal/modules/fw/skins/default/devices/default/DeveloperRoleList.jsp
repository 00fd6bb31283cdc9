<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeveloperRoleList_jsp (web.xml) --%>
