<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreateCategory_jsp (web.xml) --%>
