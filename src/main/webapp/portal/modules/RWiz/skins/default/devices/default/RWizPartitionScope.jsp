<%-- compiled page: org.apache.jsp.RWizPartitionScope_jsp (web.xml) --%>
