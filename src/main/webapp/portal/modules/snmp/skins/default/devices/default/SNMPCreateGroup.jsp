<%-- compiled page: org.apache.jsp.SNMPCreateGroup_jsp (web.xml) --%>
