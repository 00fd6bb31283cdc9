<%-- compiled page: org.apache.jsp.RWizFilterSet_jsp (web.xml) --%>
