<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.LoadQuery_jsp (web.xml) --%>
