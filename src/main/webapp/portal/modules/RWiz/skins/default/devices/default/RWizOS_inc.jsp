<%-- compiled page: org.apache.jsp.RWizOS_inc_jsp (web.xml) --%>
