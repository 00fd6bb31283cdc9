<%-- compiled page: org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_.Costs_jsp (web.xml) --%>
