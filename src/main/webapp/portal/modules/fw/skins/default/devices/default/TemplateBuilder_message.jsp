<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TemplateBuilder_005fmessage_jsp (web.xml) --%>
