<%-- compiled page: org.apache.jsp.ExportCertWizFilenamePg_jsp (web.xml) --%>
