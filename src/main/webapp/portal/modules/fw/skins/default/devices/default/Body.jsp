<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Body_jsp (web.xml) --%>
