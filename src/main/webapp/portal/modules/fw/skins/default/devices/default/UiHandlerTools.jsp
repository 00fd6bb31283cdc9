<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.UiHandlerTools_jsp (web.xml) --%>
