<%-- compiled page: org.apache.jsp.CreateCertWizTrustedRootPg_jsp (web.xml) --%>
