<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RoleMain_jsp (web.xml) --%>
