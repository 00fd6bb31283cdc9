<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.XMLFileData_jsp (web.xml) --%>
