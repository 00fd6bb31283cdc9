<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.HistoryResults_jsp (web.xml) --%>
