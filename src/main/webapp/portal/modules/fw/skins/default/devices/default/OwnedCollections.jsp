<%-- compiled page: org.apache.jsp.OwnedCollections_jsp (web.xml) --%>
