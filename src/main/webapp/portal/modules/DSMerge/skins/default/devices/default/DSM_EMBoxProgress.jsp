<%-- compiled page: org.apache.jsp.DSM_EMBoxProgress_jsp (web.xml) --%>
