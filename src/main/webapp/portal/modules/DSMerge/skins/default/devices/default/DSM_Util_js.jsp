<%-- compiled page: org.apache.jsp.DSM_Util_js_jsp (web.xml) --%>
