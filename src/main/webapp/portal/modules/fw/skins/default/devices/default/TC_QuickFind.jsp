<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TC_005fQuickFind_jsp (web.xml) --%>
