<%-- compiled page: org.apache.jsp.RWizEmpty_js_jsp (web.xml) --%>
