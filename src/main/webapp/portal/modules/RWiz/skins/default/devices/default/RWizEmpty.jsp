<%-- compiled page: org.apache.jsp.RWizEmpty_jsp (web.xml) --%>
