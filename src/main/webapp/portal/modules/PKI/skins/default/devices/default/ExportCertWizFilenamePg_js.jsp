<%-- compiled page: org.apache.jsp.ExportCertWizFilenamePg_js_jsp (web.xml) --%>
