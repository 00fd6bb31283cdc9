<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CustomRolesReport_jsp (web.xml) --%>
