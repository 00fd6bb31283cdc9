<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateReport_jsp (web.xml) --%>
