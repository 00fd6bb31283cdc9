<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.GenErr_jsp (web.xml) --%>
