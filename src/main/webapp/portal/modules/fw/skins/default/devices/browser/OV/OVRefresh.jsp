<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.OVRefresh_jsp (web.xml) --%>
