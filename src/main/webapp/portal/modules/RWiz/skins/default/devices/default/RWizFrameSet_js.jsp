<%-- compiled page: org.apache.jsp.RWizFrameSet_js_jsp (web.xml) --%>
