<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.TC_jsp (web.xml) --%>
