<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ViewSuperClass_jsp (web.xml) --%>
