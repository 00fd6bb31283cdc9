<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ModifyTrustees_jsp (web.xml) --%>
