<%-- compiled page: org.apache.jsp.DSRepairLogFileMode_js_jsp (web.xml) --%>
