<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.JspStateTask_jsp (web.xml) --%>
