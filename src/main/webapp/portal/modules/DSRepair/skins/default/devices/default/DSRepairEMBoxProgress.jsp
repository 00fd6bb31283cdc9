<%-- compiled page: org.apache.jsp.DSRepairEMBoxProgress_jsp (web.xml) --%>
