<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TemplateBuilder_005fgetAttributes_jsp (web.xml) --%>
