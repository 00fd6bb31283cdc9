<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DelObject_jsp (web.xml) --%>
