<%-- compiled page: org.apache.jsp.ShowClassInfo_jsp (web.xml; the version whose lists base.ClassInformation gives) --%>
