<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyRoleTasks_jsp (web.xml) --%>
