<%-- compiled page: org.apache.jsp.CreateCertWizSaveCertPg_jsp (web.xml) --%>
