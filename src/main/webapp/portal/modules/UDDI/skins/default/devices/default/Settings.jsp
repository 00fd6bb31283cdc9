<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Settings_jsp (web.xml) --%>
