<%-- compiled page: org.apache.jsp.RWizard_jsp (web.xml) --%>
