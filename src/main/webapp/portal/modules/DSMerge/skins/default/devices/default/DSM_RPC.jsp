<%-- compiled page: org.apache.jsp.DSM_RPC_jsp (web.xml) --%>
