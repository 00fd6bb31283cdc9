<%-- compiled page: org.apache.jsp.DSM_EMBoxServer_js_jsp (web.xml) --%>
