<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.InstalledNPM_jsp (web.xml) --%>
