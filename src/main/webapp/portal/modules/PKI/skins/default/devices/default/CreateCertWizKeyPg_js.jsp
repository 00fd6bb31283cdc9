<%-- compiled page: org.apache.jsp.CreateCertWizKeyPg_js_jsp (web.xml) --%>
