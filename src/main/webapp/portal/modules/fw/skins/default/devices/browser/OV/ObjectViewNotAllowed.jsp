<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV.ObjectViewNotAllowed_jsp (web.xml) --%>
