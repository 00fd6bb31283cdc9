<%-- compiled page: org.apache.jsp.DSRepairSchemaMode_js_jsp (web.xml) --%>
