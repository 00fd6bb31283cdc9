<%-- compiled page: org.apache.jsp.UserCertificatesPage_jsp (web.xml) --%>
