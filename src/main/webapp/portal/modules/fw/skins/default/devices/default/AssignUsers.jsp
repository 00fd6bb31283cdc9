<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AssignUsers_jsp (web.xml) --%>
