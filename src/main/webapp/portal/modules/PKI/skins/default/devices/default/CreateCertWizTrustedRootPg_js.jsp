<%-- compiled page: org.apache.jsp.CreateCertWizTrustedRootPg_js_jsp (web.xml) --%>
