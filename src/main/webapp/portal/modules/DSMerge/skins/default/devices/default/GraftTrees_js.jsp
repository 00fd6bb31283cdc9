<%-- compiled page: org.apache.jsp.GraftTrees_js_jsp (web.xml) --%>
