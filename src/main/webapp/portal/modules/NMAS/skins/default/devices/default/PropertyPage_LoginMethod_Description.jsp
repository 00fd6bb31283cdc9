<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.LoginMethodDescPage_jsp (web.xml) --%>
