<%-- compiled page: org.apache.jsp.DSRepairEmpty_jsp (web.xml) --%>
