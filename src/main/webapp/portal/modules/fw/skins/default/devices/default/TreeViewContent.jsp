<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.TreeViewContent_jsp (web.xml) --%>
