<%-- compiled page: org.apache.jsp.DivUtils_005fjs_jsp (web.xml) --%>
