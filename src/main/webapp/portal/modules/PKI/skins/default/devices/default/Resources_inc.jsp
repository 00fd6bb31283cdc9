<%-- compiled page: org.apache.jsp.Resources_inc_jsp (web.xml) --%>
