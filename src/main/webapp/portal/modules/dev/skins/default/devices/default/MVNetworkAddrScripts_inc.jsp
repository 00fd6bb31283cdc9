<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.MVNetworkAddrScripts_005finc_jsp (web.xml) --%>
