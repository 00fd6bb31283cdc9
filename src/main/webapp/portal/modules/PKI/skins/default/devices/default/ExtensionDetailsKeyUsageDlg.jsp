<%-- compiled page: org.apache.jsp.ExtensionDetailsKeyUsageDlg_jsp (web.xml) --%>
