<%-- compiled page: org.apache.jsp.RWizHiddenVariables_inc_jsp (web.xml) --%>
