<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenConf_jsp (web.xml) --%>
