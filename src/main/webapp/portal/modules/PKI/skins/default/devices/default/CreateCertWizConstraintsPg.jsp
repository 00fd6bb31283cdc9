<%-- compiled page: org.apache.jsp.CreateCertWizConstraintsPg_jsp (web.xml) --%>
