<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CloseWindow_jsp (web.xml) --%>
