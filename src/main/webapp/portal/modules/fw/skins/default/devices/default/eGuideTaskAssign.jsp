<%-- compiled page: org.apache.jsp.eGuideTaskAssign_jsp (web.xml) --%>
