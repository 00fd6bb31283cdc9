<%-- compiled page: org.apache.jsp.RWizClassList_jsp (web.xml) --%>
