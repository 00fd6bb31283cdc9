<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AssignScopes_jsp (web.xml) --%>
