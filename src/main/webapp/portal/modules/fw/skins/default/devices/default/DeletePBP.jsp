<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DeletePBP_jsp (web.xml) --%>
