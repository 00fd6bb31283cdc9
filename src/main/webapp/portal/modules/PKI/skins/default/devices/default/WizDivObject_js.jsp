<%-- compiled page: org.apache.jsp.WizDivObject_js_jsp (web.xml) --%>
