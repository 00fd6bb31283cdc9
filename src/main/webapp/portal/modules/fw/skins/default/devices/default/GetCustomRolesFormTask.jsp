<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetCustomRolesFormTask_jsp (web.xml) --%>
