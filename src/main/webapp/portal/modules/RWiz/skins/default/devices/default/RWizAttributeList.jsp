<%-- compiled page: org.apache.jsp.RWizAttributeList_jsp (web.xml) --%>
