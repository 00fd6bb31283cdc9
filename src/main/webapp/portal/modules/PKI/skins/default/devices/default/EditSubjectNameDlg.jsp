<%-- compiled page: org.apache.jsp.EditSubjectNameDlg_jsp (web.xml) --%>
