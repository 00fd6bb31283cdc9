<%-- compiled page: org.apache.jsp.DSM_EMBoxQuestion_js_jsp (web.xml) --%>
