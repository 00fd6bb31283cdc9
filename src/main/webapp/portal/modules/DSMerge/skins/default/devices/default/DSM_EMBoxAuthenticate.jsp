<%-- compiled page: org.apache.jsp.DSM_EMBoxAuthenticate_jsp (web.xml) --%>
