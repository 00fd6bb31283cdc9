<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.JspFrameTask_jsp (web.xml) --%>
