<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.OVMargin_jsp (web.xml) --%>
