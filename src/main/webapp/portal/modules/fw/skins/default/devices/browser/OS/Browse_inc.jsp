<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.Browse_005finc_jsp (web.xml) --%>
