<%-- compiled page: org.apache.jsp.DSRepairFrameSet_jsp (web.xml) --%>
