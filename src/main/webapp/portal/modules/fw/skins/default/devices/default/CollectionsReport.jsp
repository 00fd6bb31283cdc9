<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CollectionsReport_jsp (web.xml) --%>
