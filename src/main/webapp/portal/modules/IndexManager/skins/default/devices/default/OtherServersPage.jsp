<%-- compiled page: org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_.OtherServersPage_jsp (web.xml) --%>
