<%-- compiled page: org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_.CreateIndex_jsp (web.xml) --%>
