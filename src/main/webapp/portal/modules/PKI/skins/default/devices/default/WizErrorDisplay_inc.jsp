<%-- compiled page: org.apache.jsp.WizErrorDisplay_inc_jsp (web.xml) --%>
