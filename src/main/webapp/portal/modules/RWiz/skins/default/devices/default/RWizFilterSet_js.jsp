<%-- compiled page: org.apache.jsp.RWizFilterSet_js_jsp (web.xml) --%>
