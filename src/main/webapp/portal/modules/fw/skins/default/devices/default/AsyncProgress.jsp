<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AsyncProgress_jsp (web.xml) --%>
