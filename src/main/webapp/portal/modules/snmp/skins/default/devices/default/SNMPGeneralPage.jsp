<%-- compiled page: org.apache.jsp.SNMPGeneralPage_jsp (web.xml) --%>
