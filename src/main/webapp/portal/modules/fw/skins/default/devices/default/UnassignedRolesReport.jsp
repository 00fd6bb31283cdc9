<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UnassignedRolesReport_jsp (web.xml) --%>
