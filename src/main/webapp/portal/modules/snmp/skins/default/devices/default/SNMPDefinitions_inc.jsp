<%-- compiled page: org.apache.jsp.SNMPDefinitions_005finc_jsp (web.xml) --%>
