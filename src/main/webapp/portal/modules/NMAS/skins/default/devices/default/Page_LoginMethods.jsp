<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.Page_005fLoginMethods_jsp (web.xml) --%>
