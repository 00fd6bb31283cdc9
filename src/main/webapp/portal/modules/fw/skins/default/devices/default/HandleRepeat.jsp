<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.HandleRepeat_jsp (web.xml) --%>
