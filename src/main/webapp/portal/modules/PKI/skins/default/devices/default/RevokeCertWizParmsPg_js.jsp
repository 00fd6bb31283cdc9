<%-- compiled page: org.apache.jsp.RevokeCertWizParmsPg_js_jsp (web.xml) --%>
