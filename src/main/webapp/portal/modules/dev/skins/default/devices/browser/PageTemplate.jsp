<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.browser.PageTemplate_jsp (web.xml) --%>
