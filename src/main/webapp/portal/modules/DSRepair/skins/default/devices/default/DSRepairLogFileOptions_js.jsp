<%-- compiled page: org.apache.jsp.DSRepairLogFileOptions_js_jsp (web.xml) --%>
