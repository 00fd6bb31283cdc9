<%-- compiled page: org.apache.jsp.WizFrameSet_js_jsp (web.xml) --%>
