<%-- compiled page: org.apache.jsp.pOrg_IntruderDetection_jsp (web.xml) --%>
