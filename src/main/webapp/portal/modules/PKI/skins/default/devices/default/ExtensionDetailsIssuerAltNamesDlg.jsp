<%-- compiled page: org.apache.jsp.ExtensionDetailsIssuerAltNamesDlg_jsp (web.xml) --%>
