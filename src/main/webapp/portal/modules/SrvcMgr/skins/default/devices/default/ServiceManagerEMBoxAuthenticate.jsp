<%-- compiled page: org.apache.jsp.ServiceManagerPanels_jsp (web.xml) --%>
