<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ViewLog_jsp (web.xml) --%>
