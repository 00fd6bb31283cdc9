<%-- compiled page: org.apache.jsp.CreateCertWizUserSelectionPg_js_jsp (web.xml) --%>
