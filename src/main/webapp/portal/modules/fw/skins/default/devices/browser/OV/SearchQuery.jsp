<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SearchQuery_jsp (web.xml) --%>
