<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.TreeResultsSS_jsp (web.xml) --%>
