<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.BrowseResultsMS_jsp (web.xml) --%>
