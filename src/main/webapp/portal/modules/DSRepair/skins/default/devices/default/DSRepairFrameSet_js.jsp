<%-- compiled page: org.apache.jsp.DSRepairFrameSet_js_jsp (web.xml) --%>
