<%-- compiled page: org.apache.jsp.Studio_params_jsp (web.xml) --%>
