<%-- compiled page: org.apache.jsp.RWizCommonScripts_inc_jsp (web.xml) --%>
