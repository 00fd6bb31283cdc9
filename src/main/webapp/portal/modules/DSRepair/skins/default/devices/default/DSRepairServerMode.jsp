<%-- compiled page: org.apache.jsp.DSRepairServerMode_jsp (web.xml) --%>
