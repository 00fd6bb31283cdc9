<%-- compiled page: org.apache.jsp.DSRepairReplicaRingMode_js_jsp (web.xml) --%>
