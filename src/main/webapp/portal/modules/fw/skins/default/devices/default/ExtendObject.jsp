<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ExtendObject_jsp (web.xml) --%>
