<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.iManTagLibraryDemo_jsp (web.xml) --%>
