<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pPartition_005fInfo_jsp (web.xml) --%>
