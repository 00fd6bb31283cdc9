<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.SaveQuery_jsp (web.xml) --%>
