<%-- compiled page: org.apache.jsp.WizDefinitions_inc_jsp (web.xml) --%>
