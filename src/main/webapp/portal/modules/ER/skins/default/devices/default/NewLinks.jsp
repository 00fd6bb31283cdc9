<%-- compiled page: org.apache.jsp.portal.modules.ER.skins.default_.devices.default_.NewLinks_jsp (web.xml) --%>
