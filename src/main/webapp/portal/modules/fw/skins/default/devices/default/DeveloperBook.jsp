<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeveloperBook_jsp (web.xml) --%>
