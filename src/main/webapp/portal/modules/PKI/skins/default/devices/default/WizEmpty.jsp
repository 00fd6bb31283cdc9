<%-- compiled page: org.apache.jsp.WizEmpty_jsp (web.xml) --%>
