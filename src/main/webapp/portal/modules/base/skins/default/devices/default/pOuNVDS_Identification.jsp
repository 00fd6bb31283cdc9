<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pOuNVDS_005fIdentification_jsp (web.xml) --%>
