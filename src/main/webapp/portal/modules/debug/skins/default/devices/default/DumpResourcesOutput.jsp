<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.DumpResourcesOutput_jsp (web.xml) --%>
