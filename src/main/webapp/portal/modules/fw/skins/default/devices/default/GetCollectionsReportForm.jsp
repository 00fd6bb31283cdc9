<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetCollectionsReportForm_jsp (web.xml) --%>
