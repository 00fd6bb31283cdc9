<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.RenameObject_jsp (web.xml) --%>
