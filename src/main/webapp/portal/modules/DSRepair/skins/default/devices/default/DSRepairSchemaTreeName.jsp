<%-- compiled page: org.apache.jsp.DSRepairSchemaTreeName_jsp (web.xml) --%>
