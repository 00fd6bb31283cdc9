<%-- compiled page: org.apache.jsp.DSRepairLogFileOptions_jsp (web.xml) --%>
