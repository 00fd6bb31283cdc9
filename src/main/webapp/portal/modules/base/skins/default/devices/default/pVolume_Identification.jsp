<%-- compiled page: org.apache.jsp.pVolume_Identification_jsp (web.xml; 058, the flat copy at the web root) --%>
