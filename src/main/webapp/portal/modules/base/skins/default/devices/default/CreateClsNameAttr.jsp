<%-- compiled page: org.apache.jsp.CreateClsNameAttr_jsp (web.xml) --%>
