<%-- compiled page: org.apache.jsp.CreateCertWizConstraintsPg_js_jsp (web.xml) --%>
