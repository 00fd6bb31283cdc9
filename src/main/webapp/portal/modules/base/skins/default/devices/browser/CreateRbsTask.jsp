<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.browser.CreateRbsTask_jsp (web.xml) --%>
