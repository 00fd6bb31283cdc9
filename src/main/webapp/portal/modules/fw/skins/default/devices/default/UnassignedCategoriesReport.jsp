<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UnassignedCategoriesReport_jsp (web.xml) --%>
