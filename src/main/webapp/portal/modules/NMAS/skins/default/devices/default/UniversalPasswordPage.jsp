<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.UniversalPasswordPage_jsp (web.xml) --%>
