<%-- compiled page: org.apache.jsp.ExportCertWizFinishPg_jsp (web.xml) --%>
