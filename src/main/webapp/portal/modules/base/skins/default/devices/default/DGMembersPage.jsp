<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGMembersPage_jsp (web.xml) --%>
