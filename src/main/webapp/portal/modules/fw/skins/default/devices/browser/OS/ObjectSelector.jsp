<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS.ObjectSelector_jsp (web.xml) --%>
