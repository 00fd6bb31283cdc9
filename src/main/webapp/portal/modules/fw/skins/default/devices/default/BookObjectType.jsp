<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookObjectType_jsp (web.xml) --%>
