<%-- compiled page: org.apache.jsp.RWizUtil2_js_jsp (web.xml) --%>
