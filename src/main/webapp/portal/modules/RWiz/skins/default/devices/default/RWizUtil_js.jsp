<%-- compiled page: org.apache.jsp.RWizUtil_js_jsp (web.xml) --%>
