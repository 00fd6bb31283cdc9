<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.DumpResources_jsp (web.xml) --%>
