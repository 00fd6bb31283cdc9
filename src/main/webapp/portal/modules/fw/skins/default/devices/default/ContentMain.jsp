<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ContentMain_jsp (web.xml) --%>
