<%-- compiled page: org.apache.jsp.pProfile_Identification_jsp (web.xml; 058, the flat copy at the web root) --%>
