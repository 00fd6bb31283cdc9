<%-- compiled page: org.apache.jsp.WizXMLUtil_js_jsp (web.xml) --%>
