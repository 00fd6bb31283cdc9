<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.BookGenConf_jsp (web.xml) --%>
