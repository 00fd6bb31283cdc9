<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.MooGenErr_jsp (web.xml) --%>
