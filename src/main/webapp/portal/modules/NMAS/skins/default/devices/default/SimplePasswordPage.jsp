<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.SimplePasswordPage_jsp (web.xml) --%>
