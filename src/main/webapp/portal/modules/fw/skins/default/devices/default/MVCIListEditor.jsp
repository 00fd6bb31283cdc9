<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MVCIListEditor_jsp (web.xml) --%>
