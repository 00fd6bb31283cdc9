<%-- compiled page: org.apache.jsp.CreateSASObjectDlg_jsp (web.xml) --%>
