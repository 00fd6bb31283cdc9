<%-- compiled page: org.apache.jsp.AlternativeNameInfo_js_jsp (web.xml) --%>
