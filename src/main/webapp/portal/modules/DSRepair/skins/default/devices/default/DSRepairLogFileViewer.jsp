<%-- compiled page: org.apache.jsp.DSRepairLogFileViewer_jsp (web.xml) --%>
