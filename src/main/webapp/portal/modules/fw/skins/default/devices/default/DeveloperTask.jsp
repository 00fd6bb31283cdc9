<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeveloperTask_jsp (web.xml) --%>
