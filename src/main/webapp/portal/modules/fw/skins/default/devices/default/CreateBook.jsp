<%-- compiled page: org.apache.jsp.CreateBook_jsp (web.xml) --%>
