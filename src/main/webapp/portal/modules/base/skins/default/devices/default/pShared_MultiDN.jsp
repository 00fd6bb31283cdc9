<%-- compiled page: org.apache.jsp.pShared_MultiDN_jsp (web.xml) --%>
