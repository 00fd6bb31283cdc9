<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeveloperRole_jsp (web.xml) --%>
