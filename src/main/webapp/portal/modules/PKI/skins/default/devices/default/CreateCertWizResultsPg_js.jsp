<%-- compiled page: org.apache.jsp.CreateCertWizResultsPg_js_jsp (web.xml) --%>
