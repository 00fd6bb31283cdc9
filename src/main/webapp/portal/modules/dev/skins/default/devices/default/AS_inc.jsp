<%-- compiled page: org.apache.jsp.AS_inc_jsp (web.xml) --%>
