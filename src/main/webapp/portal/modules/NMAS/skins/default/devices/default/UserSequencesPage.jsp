<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.UserSequencesPage_jsp (web.xml) --%>
