<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.NGGroupMemberPage_jsp (web.xml) --%>
