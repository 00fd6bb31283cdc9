<%-- compiled page: org.apache.jsp.TemplateBuilder_installTask_jsp (web.xml) --%>
