<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.BrowseResultsMS_jsp (web.xml) --%>
