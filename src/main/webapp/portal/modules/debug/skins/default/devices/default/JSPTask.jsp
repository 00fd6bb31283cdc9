<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.JSPTask_jsp (web.xml) --%>
