<%-- compiled page: org.apache.jsp.DSRepairEMBoxQuestion_jsp (web.xml) --%>
