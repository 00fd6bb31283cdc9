<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.Styles_005finc_jsp (web.xml) --%>
