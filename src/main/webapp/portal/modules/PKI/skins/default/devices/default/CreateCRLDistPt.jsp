<%-- compiled page: org.apache.jsp.CreateCRLDistPt_jsp (web.xml) --%>
