<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.TC_jsp (web.xml) --%>
