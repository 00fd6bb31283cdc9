<%-- compiled page: org.apache.jsp.CertificatePage_jsp (web.xml) --%>
