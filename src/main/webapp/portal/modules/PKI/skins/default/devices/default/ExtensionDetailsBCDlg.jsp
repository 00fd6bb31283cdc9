<%-- compiled page: org.apache.jsp.ExtensionDetailsBCDlg_jsp (web.xml) --%>
