<%-- compiled page: org.apache.jsp.RWizFrameSet_jsp (web.xml) --%>
