<%-- compiled page: org.apache.jsp.RWizFinish_jsp (web.xml) --%>
