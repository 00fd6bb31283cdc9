<%-- compiled page: org.apache.jsp.CreateClsOptAttr_jsp (web.xml) --%>
