<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.NDSPasswordPage_jsp (web.xml) --%>
