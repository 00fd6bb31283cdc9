<%-- compiled page: org.apache.jsp.DSRepairBanner_jsp (web.xml) --%>
