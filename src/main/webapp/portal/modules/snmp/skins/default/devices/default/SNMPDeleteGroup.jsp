<%-- compiled page: org.apache.jsp.SNMPDeleteGroup_jsp (web.xml) --%>
