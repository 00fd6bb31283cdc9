<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CustomCategoriesReport_jsp (web.xml) --%>
