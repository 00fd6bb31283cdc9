<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.OVTitle_jsp (web.xml) --%>
