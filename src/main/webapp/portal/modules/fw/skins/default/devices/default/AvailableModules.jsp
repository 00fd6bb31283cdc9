<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AvailableModules_jsp (web.xml) --%>
