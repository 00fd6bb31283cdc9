<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeleteCreatorClass_jsp (web.xml) --%>
