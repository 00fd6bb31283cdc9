<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.iManTagReference_jsp (web.xml) --%>
