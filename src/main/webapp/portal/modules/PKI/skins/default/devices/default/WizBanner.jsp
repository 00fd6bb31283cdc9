<%-- compiled page: org.apache.jsp.WizBanner_jsp (web.xml) --%>
