<%-- compiled page: org.apache.jsp.RWizEditFilterDlgTitleFrame_jsp (web.xml) --%>
