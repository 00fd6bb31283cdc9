<%-- compiled page: org.apache.jsp.WizUtil_js_jsp (web.xml) --%>
