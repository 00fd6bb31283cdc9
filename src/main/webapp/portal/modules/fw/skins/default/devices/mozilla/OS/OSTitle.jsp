<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS.OSTitle_jsp (web.xml) --%>
