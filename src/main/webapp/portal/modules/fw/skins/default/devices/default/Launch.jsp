<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Launch_jsp (web.xml) --%>
