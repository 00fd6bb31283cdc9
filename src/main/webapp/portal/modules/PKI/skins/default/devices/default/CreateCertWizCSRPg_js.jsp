<%-- compiled page: org.apache.jsp.CreateCertWizCSRPg_js_jsp (web.xml) --%>
