<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SearchResultsTitleMS_jsp (web.xml) --%>
