<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.OSTitle_jsp (web.xml) --%>
