<%-- compiled page: org.apache.jsp.AddAttributeOpt_jsp (web.xml) --%>
