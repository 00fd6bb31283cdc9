<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.Search_005finc_jsp (web.xml) --%>
