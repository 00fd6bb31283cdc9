<%-- compiled page: org.apache.jsp.DSRepairLocalOptions_js_jsp (web.xml) --%>
