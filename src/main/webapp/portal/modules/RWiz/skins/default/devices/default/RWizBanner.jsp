<%-- compiled page: org.apache.jsp.RWizBanner_jsp (web.xml) --%>
