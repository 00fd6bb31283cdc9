<%-- compiled page: org.apache.jsp.RWizEditFilterDlg_jsp (web.xml) --%>
