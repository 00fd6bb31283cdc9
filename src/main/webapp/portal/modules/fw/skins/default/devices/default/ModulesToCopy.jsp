<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModulesToCopy_jsp (web.xml) --%>
