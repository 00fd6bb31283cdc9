<%-- compiled page: org.apache.jsp.RWizEmptyPage_jsp (web.xml) --%>
