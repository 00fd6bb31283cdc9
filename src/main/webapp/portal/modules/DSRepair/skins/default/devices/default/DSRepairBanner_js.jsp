<%-- compiled page: org.apache.jsp.DSRepairBanner_js_jsp (web.xml) --%>
