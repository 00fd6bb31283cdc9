<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.Async_jsp (web.xml) --%>
