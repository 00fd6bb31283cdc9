<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.BrowseQuery_jsp (web.xml) --%>
