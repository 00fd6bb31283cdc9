<%-- compiled page: org.apache.jsp.DSM_Navigation_jsp (web.xml) --%>
