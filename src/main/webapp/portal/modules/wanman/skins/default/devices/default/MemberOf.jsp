<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.MemberOf_jsp (web.xml) --%>
