<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OctetStringEditor_jsp (web.xml) --%>
