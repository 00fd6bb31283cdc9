<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.EditFlags_jsp (web.xml) --%>
