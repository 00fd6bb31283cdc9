<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.CloseWindow_jsp (web.xml) --%>
