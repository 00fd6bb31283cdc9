<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreatorForm_jsp (web.xml) --%>
