<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.Page_005fLoginSequences_jsp (web.xml) --%>
