<%-- compiled page: org.apache.jsp.DSRepairNavigation_js_jsp (web.xml) --%>
