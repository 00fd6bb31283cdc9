<%-- compiled page: org.apache.jsp.RWizFinish_js_jsp (web.xml) --%>
