<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TemplateOther_005fskeleton_jsp (web.xml) --%>
