<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.Policies_jsp (web.xml) --%>
