<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.ObjectViewPanel_jsp (web.xml) --%>
