<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AuthenticationTest_jsp (web.xml) --%>
