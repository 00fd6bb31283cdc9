<%-- compiled page: org.apache.jsp.DSRepairSyncMode_js_jsp (web.xml) --%>
