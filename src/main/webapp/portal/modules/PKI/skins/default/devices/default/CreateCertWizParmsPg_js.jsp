<%-- compiled page: org.apache.jsp.CreateCertWizParmsPg_js_jsp (web.xml) --%>
