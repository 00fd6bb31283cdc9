<%-- compiled page: org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_.GroupSummaryPage_jsp (web.xml) --%>
