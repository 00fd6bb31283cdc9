<%-- compiled page: org.apache.jsp.DSRepairSchemaMode_jsp (web.xml) --%>
