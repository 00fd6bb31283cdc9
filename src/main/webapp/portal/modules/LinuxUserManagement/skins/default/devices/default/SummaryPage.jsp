<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.SummaryPage_jsp (web.xml) --%>
