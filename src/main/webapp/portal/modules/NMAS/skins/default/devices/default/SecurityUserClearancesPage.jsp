<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.SecurityUserClearancesPage_jsp (web.xml) --%>
