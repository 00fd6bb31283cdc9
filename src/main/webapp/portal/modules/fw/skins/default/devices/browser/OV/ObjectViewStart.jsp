<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.ObjectViewStart_jsp (web.xml) --%>
