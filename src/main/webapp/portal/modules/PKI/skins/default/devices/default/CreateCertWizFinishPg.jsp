<%-- compiled page: org.apache.jsp.CreateCertWizFinishPg_jsp (web.xml) --%>
