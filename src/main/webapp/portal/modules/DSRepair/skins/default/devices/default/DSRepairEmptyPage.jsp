<%-- compiled page: org.apache.jsp.DSRepairEmptyPage_jsp (web.xml) --%>
