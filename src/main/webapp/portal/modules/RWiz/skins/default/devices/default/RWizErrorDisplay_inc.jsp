<%-- compiled page: org.apache.jsp.RWizErrorDisplay_inc_jsp (web.xml) --%>
