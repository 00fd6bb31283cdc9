<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DeleteClass_jsp (web.xml) --%>
