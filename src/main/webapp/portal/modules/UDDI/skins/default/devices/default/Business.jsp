<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Business_jsp (web.xml) --%>
