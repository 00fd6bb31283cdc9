<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.PageOrder_jsp (web.xml) --%>
