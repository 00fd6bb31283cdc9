<%-- compiled page: org.apache.jsp.DSRepairGenericObjectSelect_jsp (web.xml) --%>
