<%-- compiled page: org.apache.jsp.ExtensionInfo_js_jsp (web.xml) --%>
