<%-- compiled page: org.apache.jsp.WizFrameSet_jsp (web.xml) --%>
