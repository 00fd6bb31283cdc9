<%-- compiled page: org.apache.jsp.DSRepairLogFileViewer_js_jsp (web.xml) --%>
