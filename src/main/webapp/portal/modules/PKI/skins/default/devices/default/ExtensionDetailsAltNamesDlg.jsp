<%-- compiled page: org.apache.jsp.ExtensionDetailsAltNamesDlg_jsp (web.xml) --%>
