<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.InstalledModules_jsp (web.xml) --%>
