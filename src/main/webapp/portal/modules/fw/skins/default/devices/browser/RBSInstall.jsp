<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.RBSInstall_jsp (web.xml) --%>
