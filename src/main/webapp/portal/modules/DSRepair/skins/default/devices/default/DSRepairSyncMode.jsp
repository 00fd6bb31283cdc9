<%-- compiled page: org.apache.jsp.DSRepairSyncMode_jsp (web.xml) --%>
