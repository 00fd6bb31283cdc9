<%-- compiled page: org.apache.jsp.ReplaceCertificateDlg_jsp (web.xml) --%>
