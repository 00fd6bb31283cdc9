<%-- compiled page: org.apache.jsp.DSRepairServerMode_js_jsp (web.xml) --%>
