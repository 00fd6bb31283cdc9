<%-- compiled page: org.apache.jsp.SNMPOverview_jsp (web.xml) --%>
