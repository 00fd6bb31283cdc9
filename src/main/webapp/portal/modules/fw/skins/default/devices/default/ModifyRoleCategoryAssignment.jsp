<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyRoleCategoryAssignment_jsp (web.xml) --%>
