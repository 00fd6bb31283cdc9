<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.Find_jsp (web.xml) --%>
