<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Binding_jsp (web.xml) --%>
