<%-- compiled page: org.apache.jsp.CreateCertWizParmsPg_jsp (web.xml) --%>
