<%-- compiled page: org.apache.jsp.DSRepairRPC_jsp (web.xml) --%>
