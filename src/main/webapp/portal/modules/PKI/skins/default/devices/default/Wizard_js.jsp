<%-- compiled page: org.apache.jsp.Wizard_js_jsp (web.xml) --%>
