<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetRolesForm4Tasks_jsp (web.xml) --%>
