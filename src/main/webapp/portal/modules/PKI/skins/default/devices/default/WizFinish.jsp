<%-- compiled page: org.apache.jsp.WizFinish_jsp (web.xml) --%>
