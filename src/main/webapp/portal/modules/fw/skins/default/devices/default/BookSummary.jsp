<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookSummary_jsp (web.xml) --%>
