<%-- compiled page: org.apache.jsp.ExtensionDetailsKeyDlg_jsp (web.xml) --%>
