<%-- compiled page: org.apache.jsp.RWizCommonStyles_inc_jsp (web.xml) --%>
