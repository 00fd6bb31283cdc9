<%-- compiled page: org.apache.jsp.DSRepairErrorDisplay_inc_jsp (web.xml) --%>
