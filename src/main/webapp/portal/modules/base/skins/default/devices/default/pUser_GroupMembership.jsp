<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pUser_005fGroupMembership_jsp (web.xml) --%>
