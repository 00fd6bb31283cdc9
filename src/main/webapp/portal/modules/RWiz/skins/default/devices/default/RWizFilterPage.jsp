<%-- compiled page: org.apache.jsp.RWizFilterPage_jsp (web.xml) --%>
