<%-- compiled page: org.apache.jsp.DSRepairGenericObjectSelect_js_jsp (web.xml) --%>
