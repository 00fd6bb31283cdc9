<%-- compiled page: org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_.OverviewPage_jsp (web.xml) --%>
