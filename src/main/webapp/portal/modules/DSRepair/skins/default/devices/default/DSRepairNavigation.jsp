<%-- compiled page: org.apache.jsp.DSRepairNavigation_jsp (web.xml) --%>
