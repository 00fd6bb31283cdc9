<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.Prefs_jsp (web.xml) --%>
