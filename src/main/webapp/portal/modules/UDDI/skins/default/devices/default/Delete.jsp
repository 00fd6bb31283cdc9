<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Delete_jsp (web.xml) --%>
