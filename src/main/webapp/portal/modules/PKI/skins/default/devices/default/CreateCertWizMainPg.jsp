<%-- compiled page: org.apache.jsp.CreateCertWizMainPg_jsp (web.xml) --%>
