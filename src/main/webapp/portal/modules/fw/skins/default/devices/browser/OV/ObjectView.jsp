<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.ObjectView_jsp (web.xml) --%>
