<%-- compiled page: org.apache.jsp.WizFinish_js_jsp (web.xml) --%>
