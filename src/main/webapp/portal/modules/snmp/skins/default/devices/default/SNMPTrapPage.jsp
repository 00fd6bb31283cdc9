<%-- compiled page: org.apache.jsp.SNMPTrapPage_jsp (web.xml) --%>
