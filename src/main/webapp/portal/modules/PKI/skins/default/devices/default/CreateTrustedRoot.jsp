<%-- compiled page: org.apache.jsp.CreateTrustedRoot_jsp (web.xml) --%>
