<%-- compiled page: org.apache.jsp.MergeTrees_js_jsp (web.xml) --%>
