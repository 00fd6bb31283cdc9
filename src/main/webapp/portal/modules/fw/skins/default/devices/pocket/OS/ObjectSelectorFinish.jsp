<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket.OS.ObjectSelectorFinish_jsp (web.xml) --%>
