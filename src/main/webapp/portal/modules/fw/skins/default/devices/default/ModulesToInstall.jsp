<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModulesToInstall_jsp (web.xml) --%>
