<%-- compiled page: org.apache.jsp.DSRepairEMBoxProgress_js_jsp (web.xml) --%>
