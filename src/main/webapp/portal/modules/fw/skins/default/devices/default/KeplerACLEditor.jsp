<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.KeplerACLEditor_jsp (web.xml) --%>
