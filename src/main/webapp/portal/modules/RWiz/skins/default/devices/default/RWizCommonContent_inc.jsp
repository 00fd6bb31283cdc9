<%-- compiled page: org.apache.jsp.RWizCommonContent_inc_jsp (web.xml) --%>
