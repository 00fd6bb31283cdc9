<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AttributeNamer_jsp (web.xml) --%>
