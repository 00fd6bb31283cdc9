<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.Progress_jsp (web.xml) --%>
