<%-- compiled page: org.apache.jsp.RWizEditFilterDlgButtonFrame_jsp (web.xml) --%>
