<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreatorClass_jsp (web.xml) --%>
