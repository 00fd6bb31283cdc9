<%-- compiled page: org.apache.jsp.WizNavigation_jsp (web.xml) --%>
