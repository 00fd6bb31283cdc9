<%-- compiled page: org.apache.jsp.DSRepairLogFileMode_jsp (web.xml) --%>
