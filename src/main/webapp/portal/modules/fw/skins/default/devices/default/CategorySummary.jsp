<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CategorySummary_jsp (web.xml) --%>
