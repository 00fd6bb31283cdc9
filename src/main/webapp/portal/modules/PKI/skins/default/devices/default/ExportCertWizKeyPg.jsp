<%-- compiled page: org.apache.jsp.ExportCertWizKeyPg_jsp (web.xml) --%>
