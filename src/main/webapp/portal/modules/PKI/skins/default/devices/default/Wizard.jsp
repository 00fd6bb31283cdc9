<%-- compiled page: org.apache.jsp.Wizard_jsp (web.xml) --%>
