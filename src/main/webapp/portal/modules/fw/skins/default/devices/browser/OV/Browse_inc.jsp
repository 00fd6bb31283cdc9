<%-- compiled page: org.apache.jsp.Browse_inc_jsp (web.xml) --%>
