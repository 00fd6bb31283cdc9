<%-- compiled page: org.apache.jsp.DSM_OS_inc_jsp (web.xml) --%>
