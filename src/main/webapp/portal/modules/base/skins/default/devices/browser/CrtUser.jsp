<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.browser.CrtUser_jsp (web.xml) --%>
