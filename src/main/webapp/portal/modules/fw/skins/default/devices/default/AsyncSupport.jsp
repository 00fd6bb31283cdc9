<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AsyncSupport_jsp (web.xml) --%>
