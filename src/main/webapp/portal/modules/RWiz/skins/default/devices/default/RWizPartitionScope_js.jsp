<%-- compiled page: org.apache.jsp.RWizPartitionScope_js_jsp (web.xml) --%>
