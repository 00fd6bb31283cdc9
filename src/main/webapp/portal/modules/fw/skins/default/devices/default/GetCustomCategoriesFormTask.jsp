<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetCustomCategoriesFormTask_jsp (web.xml) --%>
