<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RBSReportTypeForm_jsp (web.xml) --%>
