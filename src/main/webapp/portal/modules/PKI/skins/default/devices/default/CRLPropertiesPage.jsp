<%-- compiled page: org.apache.jsp.CRLPropertiesPage_jsp (web.xml) --%>
