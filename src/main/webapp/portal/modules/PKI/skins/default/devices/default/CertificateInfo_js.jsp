<%-- compiled page: org.apache.jsp.CertificateInfo_js_jsp (web.xml) --%>
