<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Authentication_jsp (web.xml) --%>
