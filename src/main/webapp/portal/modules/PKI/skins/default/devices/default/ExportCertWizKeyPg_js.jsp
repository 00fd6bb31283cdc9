<%-- compiled page: org.apache.jsp.ExportCertWizKeyPg_js_jsp (web.xml) --%>
