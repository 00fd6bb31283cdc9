<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ViewAdmin_jsp (web.xml) --%>
