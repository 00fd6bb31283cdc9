<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ExtendSchema_jsp (web.xml) --%>
