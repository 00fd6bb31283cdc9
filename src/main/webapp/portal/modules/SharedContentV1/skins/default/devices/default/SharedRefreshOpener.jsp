<%-- compiled page: org.apache.jsp.portal.modules.SharedContentV1.skins.default_.devices.default_.SharedRefreshOpener_jsp (web.xml) --%>
