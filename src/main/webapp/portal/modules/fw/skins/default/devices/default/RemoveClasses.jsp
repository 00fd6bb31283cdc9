<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RemoveClasses_jsp (web.xml) --%>
