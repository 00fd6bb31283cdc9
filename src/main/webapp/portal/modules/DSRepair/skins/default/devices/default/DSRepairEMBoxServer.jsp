<%-- compiled page: org.apache.jsp.DSRepairEMBoxServer_jsp (web.xml) --%>
