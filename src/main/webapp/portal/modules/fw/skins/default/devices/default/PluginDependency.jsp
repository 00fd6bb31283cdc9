<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.PluginDependency_jsp (web.xml) --%>
