<%-- compiled page: org.apache.jsp.DSRepairUtil_js_jsp (web.xml) --%>
