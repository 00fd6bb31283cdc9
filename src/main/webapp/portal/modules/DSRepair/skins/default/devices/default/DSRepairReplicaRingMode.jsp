<%-- compiled page: org.apache.jsp.DSRepairReplicaRingMode_jsp (web.xml) --%>
