<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.LauncheGuide_jsp (web.xml) --%>
