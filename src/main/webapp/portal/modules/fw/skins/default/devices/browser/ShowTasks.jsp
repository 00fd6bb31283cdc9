<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.ShowTasks_jsp (web.xml) --%>
