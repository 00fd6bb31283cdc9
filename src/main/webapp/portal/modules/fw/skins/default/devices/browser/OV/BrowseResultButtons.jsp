<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.ResultButtons_jsp (web.xml) --%>
