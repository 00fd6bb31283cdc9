<%-- compiled page: org.apache.jsp.CertificateDetailsDlg_jsp (web.xml) --%>
