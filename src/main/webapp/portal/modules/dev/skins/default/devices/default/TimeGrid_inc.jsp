<%-- compiled page: org.apache.jsp.TimeGrid_inc_jsp (web.xml) --%>
