<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.HiddenPluginsInfo_jsp (web.xml) --%>
