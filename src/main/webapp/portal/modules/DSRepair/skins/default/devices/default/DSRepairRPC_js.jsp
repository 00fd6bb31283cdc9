<%-- compiled page: org.apache.jsp.DSRepairRPC_js_jsp (web.xml) --%>
