<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.SearchResultsSS_jsp (web.xml) --%>
