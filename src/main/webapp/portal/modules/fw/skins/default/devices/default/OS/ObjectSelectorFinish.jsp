<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS.ObjectSelectorFinish_jsp (web.xml) --%>
