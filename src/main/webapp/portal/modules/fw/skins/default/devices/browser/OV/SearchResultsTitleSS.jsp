<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SearchResultsTitleSS_jsp (web.xml) --%>
