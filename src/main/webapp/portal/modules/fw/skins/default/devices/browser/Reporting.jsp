<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.Reporting_jsp (web.xml) --%>
