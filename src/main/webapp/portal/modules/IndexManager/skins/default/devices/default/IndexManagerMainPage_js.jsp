<%-- compiled page: org.apache.jsp.IndexManagerMainPage_js_jsp (web.xml) --%>
