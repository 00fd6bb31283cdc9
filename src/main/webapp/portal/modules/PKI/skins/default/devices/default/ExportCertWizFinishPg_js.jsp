<%-- compiled page: org.apache.jsp.ExportCertWizFinishPg_js_jsp (web.xml) --%>
