<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.FinishLogin_jsp (web.xml) --%>
