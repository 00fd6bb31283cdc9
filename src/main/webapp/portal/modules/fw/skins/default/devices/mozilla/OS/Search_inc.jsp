<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.Search_005finc_jsp (web.xml) --%>
