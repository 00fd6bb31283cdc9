<%-- compiled page: org.apache.jsp.DSRepairSimpleOSScript_js_jsp (web.xml) --%>
