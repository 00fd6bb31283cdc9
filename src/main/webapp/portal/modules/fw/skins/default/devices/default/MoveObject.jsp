<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MoveObject_jsp (web.xml) --%>
