<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ShowPluginInfo_jsp (web.xml) --%>
