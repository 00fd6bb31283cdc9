<%-- compiled page: org.apache.jsp.DSM_RPC_js_jsp (web.xml) --%>
