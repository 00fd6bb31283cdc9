<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.NotInstalledModules_jsp (web.xml) --%>
