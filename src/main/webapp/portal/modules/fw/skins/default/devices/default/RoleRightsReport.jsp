<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RoleRightsReport_jsp (web.xml) --%>
