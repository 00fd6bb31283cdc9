<%-- compiled page: org.apache.jsp.DSRepairEMBoxQuestion_js_jsp (web.xml) --%>
