<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenFatal_jsp (web.xml) --%>
