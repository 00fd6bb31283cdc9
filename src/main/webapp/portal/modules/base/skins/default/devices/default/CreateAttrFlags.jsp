<%-- compiled page: org.apache.jsp.CreateAttrFlags_jsp (web.xml) --%>
