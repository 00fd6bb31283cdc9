<%-- compiled page: org.apache.jsp.RWizBanner_js_jsp (web.xml) --%>
