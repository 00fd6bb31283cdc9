<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.browser.DownloadFile_jsp (web.xml) --%>
