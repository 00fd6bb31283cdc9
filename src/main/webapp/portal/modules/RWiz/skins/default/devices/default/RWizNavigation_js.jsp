<%-- compiled page: org.apache.jsp.RWizNavigation_js_jsp (web.xml) --%>
