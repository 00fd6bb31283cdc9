<%-- compiled page: org.apache.jsp.ExtensionDetailsNovellAttrsDlg_jsp (web.xml) --%>
