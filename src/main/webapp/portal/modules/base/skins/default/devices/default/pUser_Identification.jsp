<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pUser_005fIdentification_jsp (web.xml) --%>
