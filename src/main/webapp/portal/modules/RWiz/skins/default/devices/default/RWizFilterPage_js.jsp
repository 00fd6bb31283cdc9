<%-- compiled page: org.apache.jsp.RWizFilterPage_js_jsp (web.xml) --%>
