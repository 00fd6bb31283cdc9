<%-- compiled page: org.apache.jsp.AddAlternativeNamesDlg_jsp (web.xml) --%>
