<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeveloperBookList_jsp (web.xml) --%>
