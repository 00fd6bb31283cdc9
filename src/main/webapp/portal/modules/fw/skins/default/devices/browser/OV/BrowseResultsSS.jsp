<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.BrowseResultsSS_jsp (web.xml) --%>
