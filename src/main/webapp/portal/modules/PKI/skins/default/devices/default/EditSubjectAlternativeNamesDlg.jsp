<%-- compiled page: org.apache.jsp.EditSubjectAlternativeNamesDlg_jsp (web.xml) --%>
