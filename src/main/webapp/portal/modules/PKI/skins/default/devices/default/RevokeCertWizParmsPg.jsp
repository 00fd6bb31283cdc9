<%-- compiled page: org.apache.jsp.RevokeCertWizParmsPg_jsp (web.xml) --%>
