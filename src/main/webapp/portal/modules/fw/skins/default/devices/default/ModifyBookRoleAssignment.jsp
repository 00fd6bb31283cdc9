<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyBookRoleAssignment_jsp (web.xml) --%>
