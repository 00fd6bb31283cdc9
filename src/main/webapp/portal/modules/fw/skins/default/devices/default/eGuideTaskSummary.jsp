<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.eGuideTaskSummary_jsp (web.xml) --%>
