<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.OctetStringTextBoxScripts_005finc_jsp (web.xml) --%>
