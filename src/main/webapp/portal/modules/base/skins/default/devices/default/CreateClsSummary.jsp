<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsSummary_jsp (web.xml) --%>
