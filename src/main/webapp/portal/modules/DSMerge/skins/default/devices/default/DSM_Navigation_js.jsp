<%-- compiled page: org.apache.jsp.DSM_Navigation_js_jsp (web.xml) --%>
