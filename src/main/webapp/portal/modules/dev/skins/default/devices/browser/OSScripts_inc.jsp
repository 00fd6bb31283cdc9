<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.browser.OSScripts_005finc_jsp (web.xml) --%>
