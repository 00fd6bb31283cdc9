<%-- compiled page: org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_.TModel_jsp (web.xml) --%>
