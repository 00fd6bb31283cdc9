<%-- compiled page: org.apache.jsp.CreateCertWizCSRPg_jsp (web.xml) --%>
