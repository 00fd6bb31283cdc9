<%-- compiled page: org.apache.jsp.CreateCertWizKeyPg_jsp (web.xml) --%>
