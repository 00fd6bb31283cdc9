<%-- compiled page: org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_.IndexManagerMainPage_jsp (web.xml) --%>
