<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GoUrl_jsp (web.xml) --%>
