<%-- compiled page: org.apache.jsp.CreateCertWizCASignPg_js_jsp (web.xml) --%>
