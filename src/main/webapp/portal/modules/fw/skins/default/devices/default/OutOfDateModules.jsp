<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OutOfDateModules_jsp (web.xml) --%>
