<%-- compiled page: org.apache.jsp.CreateCertWizCASignPg_jsp (web.xml) --%>
