<%-- compiled page: org.apache.jsp.pShared_PasswordRestrictions_jsp (web.xml) --%>
