<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS.ObjectSelector_jsp (web.xml) --%>
