<%-- compiled page: org.apache.jsp.DSM_EMBoxProgress_js_jsp (web.xml) --%>
