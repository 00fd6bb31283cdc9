<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.BrowseResultsTitleSS_jsp (web.xml) --%>
