<%-- compiled page: org.apache.jsp.SNMPGroupPage_jsp (web.xml) --%>
