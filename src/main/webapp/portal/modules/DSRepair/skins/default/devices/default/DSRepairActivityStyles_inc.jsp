<%-- compiled page: org.apache.jsp.DSRepairActivityStyles_inc_jsp (web.xml) --%>
