<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GoPostUrl_jsp (web.xml) --%>
