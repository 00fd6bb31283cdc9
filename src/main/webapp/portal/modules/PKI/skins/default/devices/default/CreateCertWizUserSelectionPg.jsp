<%-- compiled page: org.apache.jsp.CreateCertWizUserSelectionPg_jsp (web.xml) --%>
