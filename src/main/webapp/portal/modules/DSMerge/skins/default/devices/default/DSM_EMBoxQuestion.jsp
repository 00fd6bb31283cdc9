<%-- compiled page: org.apache.jsp.DSM_EMBoxQuestion_jsp (web.xml) --%>
