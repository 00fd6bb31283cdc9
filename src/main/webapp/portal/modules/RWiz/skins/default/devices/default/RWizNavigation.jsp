<%-- compiled page: org.apache.jsp.RWizNavigation_jsp (web.xml) --%>
