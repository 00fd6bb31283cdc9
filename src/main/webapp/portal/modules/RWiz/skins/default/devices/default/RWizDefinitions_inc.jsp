<%-- compiled page: org.apache.jsp.RWizDefinitions_inc_jsp (web.xml) --%>
