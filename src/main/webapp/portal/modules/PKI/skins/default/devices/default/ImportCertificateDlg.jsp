<%-- compiled page: org.apache.jsp.ImportCertificateDlg_jsp (web.xml) --%>
