<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Service_jsp (web.xml) --%>
