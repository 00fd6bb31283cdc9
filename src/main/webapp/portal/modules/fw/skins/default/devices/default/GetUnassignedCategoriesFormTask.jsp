<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetUnassignedCategoriesFormTask_jsp (web.xml) --%>
