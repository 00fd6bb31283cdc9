<%-- compiled page: org.apache.jsp.ExtensionDetailsAuthKeyDlg_jsp (web.xml) --%>
