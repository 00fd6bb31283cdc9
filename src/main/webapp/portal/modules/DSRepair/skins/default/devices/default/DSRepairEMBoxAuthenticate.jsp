<%-- compiled page: org.apache.jsp.DSRepairEMBoxAuthenticate_jsp (web.xml) --%>
