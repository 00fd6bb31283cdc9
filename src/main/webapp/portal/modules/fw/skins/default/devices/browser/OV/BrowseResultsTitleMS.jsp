<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.BrowseResultsTitleMS_jsp (web.xml) --%>
