<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.mozilla.DownloadFile_jsp (web.xml) --%>
