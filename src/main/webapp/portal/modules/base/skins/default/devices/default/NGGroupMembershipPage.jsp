<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.NGGroupMembershipPage_jsp (web.xml) --%>
