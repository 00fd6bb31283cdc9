<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.TaskLaunchingDemo_jsp (web.xml) --%>
