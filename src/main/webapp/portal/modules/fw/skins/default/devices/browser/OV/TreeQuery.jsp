<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.TreeQuery_jsp (web.xml) --%>
