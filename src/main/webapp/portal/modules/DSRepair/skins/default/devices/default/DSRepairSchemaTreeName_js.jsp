<%-- compiled page: org.apache.jsp.DSRepairSchemaTreeName_js_jsp (web.xml) --%>
