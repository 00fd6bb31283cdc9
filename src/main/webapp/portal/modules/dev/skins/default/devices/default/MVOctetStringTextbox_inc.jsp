<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.MVOctetStringTextbox_005finc_jsp (web.xml) --%>
