<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.InstallPackage_jsp (web.xml) --%>
