<%-- compiled page: org.apache.jsp.DSRepairActivityStyles_Activity_inc_jsp (web.xml) --%>
