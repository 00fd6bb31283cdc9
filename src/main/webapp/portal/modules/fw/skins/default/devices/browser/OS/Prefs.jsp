<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.Prefs_jsp (web.xml) --%>
